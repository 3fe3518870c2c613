// Stand-in for the payment service, which is not served here: it answers unpaid unless a test sets it paid.
package pay;

public final class PayService {
    public interface Callback {
        void onResult(boolean paid);
    }

    private static boolean paid;

    /** Only a test's own call sets this. */
    public static void setPaid(boolean paid) {
        PayService.paid = paid;
    }

    public static void pay(int code, Callback callback) {
        callback.onResult(paid);
    }
}
