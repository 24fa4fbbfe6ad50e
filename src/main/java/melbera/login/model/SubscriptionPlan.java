/*
 * Immutable plan record with value equality over id, code, name, price and intervalMonth. code and
 * name must be non-null, since equals and hashCode call into them.
 */
package melbera.login.model;

/** 구독 플랜 */
public final class SubscriptionPlan {
    public final String code;
    public final long id;
    public final String name;
    public final int intervalMonth;
    public final int price;

    /**
     * Takes price before intervalMonth, both int, so swapping them at a call site still compiles.
     */
    public SubscriptionPlan(long id, String code, String name, int price, int intervalMonth) {
        super();
        this.id = id;
        this.code = code;
        this.name = name;
        this.price = price;
        this.intervalMonth = intervalMonth;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        return other instanceof SubscriptionPlan ? this.id == ((SubscriptionPlan)other).id && this.code.equals(((SubscriptionPlan)other).code) && this.name.equals(((SubscriptionPlan)other).name) && this.price == ((SubscriptionPlan)other).price && this.intervalMonth == ((SubscriptionPlan)other).intervalMonth : false;
    }

    @Override
    public final int hashCode() {
        // Folds id, code, name, price and intervalMonth in that order, multiplying by 31 at each
        // step.
        return (Integer.hashCode(this.intervalMonth) + (Integer.hashCode(this.price) + (this.name.hashCode() + (this.code.hashCode() + Long.hashCode(this.id) * 0x1F) * 0x1F) * 0x1F) * 0x1F);
    }

    @Override
    public final String toString() {
        return "SubscriptionPlan(id=" + this.id + ", code=" + this.code + ", name=" + this.name + ", price=" + this.price + ", intervalMonth=" + this.intervalMonth + ")";
    }
}
