// Stand-in for Google Play services' argument checks.
package checks;

public final class Checks {

    public static <T> T notNull(T value, Object message) {
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

}
