/*
 * Process-wide busy flag, volatile so that a write on one thread is seen by readers on any other
 * thread.
 */
package utils;

/**
 * Busy while an app transfer or removal runs on the band.
 */
public class ConnectionStatus {
    private static volatile boolean busy;

    public static boolean isBusy() {
        return busy;
    }

    public static void setBusy(boolean busy) {
        ConnectionStatus.busy = busy;
    }
}
