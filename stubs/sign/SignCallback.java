// Stand-in for the maker's payment-sign SDK (sign.SignCallback): result of a sign (password-free pay)
// attempt.
package sign;

public interface SignCallback {
    void onResult(boolean isSuccess, int bindResult);
}
