/*
 * Paywall events with three shared instances, idle, expired and paid; they have no fields, so only
 * identity tells them apart.
 */
package filelist2;

public final class PaywallAction implements FileListEvent {
    public static final PaywallAction idle = new PaywallAction();
    public static final PaywallAction expired = new PaywallAction();
    public static final PaywallAction paid = new PaywallAction();

}
