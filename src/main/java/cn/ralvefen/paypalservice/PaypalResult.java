/*
 * Callbacks that PaypalService.ActivityResult invokes for a successful, cancelled or failed PayPal
 * payment.
 */
package cn.ralvefen.paypalservice;

public interface PaypalResult {
    void payScuess();
    void payCannle();
    void payFail();
}
