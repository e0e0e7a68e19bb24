/*
 * Supplies the PayPal client id that PaypalService.pay reads when it builds its configuration.
 */
package cn.ralvefen.paypalservice;

public interface PaypalInf {
    String getConfigClientId();
}
