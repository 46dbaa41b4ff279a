// Stand-in for the app's backend server: a business error, answered as HTTP 200 with this status.
package stubserver;

final class Fail extends Exception {
    final String status;

    Fail(String status, String message) {
        super(message);
        this.status = status;
    }
}
