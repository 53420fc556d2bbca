// Replacement for an ESC/POS printer library's Bluetooth connection: an RFCOMM socket to the serial port service.
package btprinter;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import printerror.ConnectionException;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public final class PrinterConnection {

    public static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public final BluetoothDevice device;
    public BluetoothSocket socket;
    public PrinterConnection(BluetoothDevice device) {
        this.device = device;
    }

    public void connect() throws ConnectionException {
        try {
            BluetoothSocket s = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            s.connect();
            socket = s;
        } catch (IOException ex) {
            throw new ConnectionException("Tidak dapat terhubung ke printer " + device.getAddress(), ex);
        }
    }

    public void write(byte[] bytes) throws ConnectionException {
        try {
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
        } catch (IOException ex) {
            throw new ConnectionException("Gagal mengirim ke printer", ex);
        }
    }

}
