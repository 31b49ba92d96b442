/*
 * Holds a registration flag that AppBusProvider checks and updates to avoid a double register or
 * unregister.
 */
package ro.brasator.box.logic.bus;

public class AppBusListener {
    private boolean isRegistered;

    public void setIsRegistered(boolean isRegistered) {
        this.isRegistered = isRegistered;
    }

    public boolean isRegistered() {
        return isRegistered;
    }
}
