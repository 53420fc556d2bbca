// Replacement for an ESC/POS printer library's printer: turns the text into ESC/POS bytes.
package thermal;

import btprinter.PrinterConnection;

import printerror.ConnectionException;
import printerror.PrintContentException;
import printerror.PrintFormatException;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public final class ThermalPrinter {

    /** Dots across 58 mm paper at 203 dpi. */
    public final int paperWidth = 384;
    public final PrinterConnection connection;
    public ThermalPrinter(PrinterConnection connection) throws ConnectionException {
        if (connection.socket == null) connection.connect();
        this.connection = connection;
    }

    /** Each line <img>HEX</img> is sent as the bytes its hex holds; every other line as text with a line feed. */
    public void print(String text) throws ConnectionException, PrintFormatException, PrintContentException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x1B); // ESC @ resets the printer
        out.write('@');
        for (String line : text.split("\n")) {
            if (line.startsWith("<img>")) {
                if (!line.endsWith("</img>")) throw new PrintFormatException("Tag <img> tidak ditutup", null);
                String hex = line.substring(5, line.length() - 6);
                if (hex.length() % 2 != 0) throw new PrintContentException("Panjang hex gambar ganjil", null);
                for (int i = 0; i < hex.length(); i += 2) {
                    int high = Character.digit(hex.charAt(i), 16), low = Character.digit(hex.charAt(i + 1), 16);
                    if (high < 0 || low < 0) throw new PrintContentException("Bukan hex: " + hex.substring(i, i + 2), null);
                    out.write(high << 4 | low);
                }
            } else {
                byte[] bytes = (line + "\n").getBytes(StandardCharsets.ISO_8859_1);
                out.write(bytes, 0, bytes.length);
            }
        }
        connection.write(out.toByteArray());
    }

}
