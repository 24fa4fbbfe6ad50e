/*
 * Enumerates two constants, LOGIN and MYPAGE, with no fields of their own.
 */
package webviewlogin;

public enum WebLoginPage {
    LOGIN,
    MYPAGE;

    WebLoginPage() {
    }
}
