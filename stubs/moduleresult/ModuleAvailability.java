// Stand-in for Google Play services' module availability answer.
package moduleresult;

public final class ModuleAvailability {

    public final int status;
    public final boolean available;
    public ModuleAvailability(int status, boolean available) {
        this.status = status;
        this.available = available;
    }

}
