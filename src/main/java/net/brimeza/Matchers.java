/*
 * Holds five lazily wrapped values, each built from its own initializer: the first three from
 * INSTANCE singletons, the last two from the FOURTH and FIFTH constants of MatcherInitializer,
 * assigned in the static block at class initialization.
 */
package net.brimeza;

import lazy.LazyValue;

public abstract class Matchers {
    public static final LazyValue matcherOne = new LazyValue(MatcherOneInitializer.INSTANCE);
    public static final LazyValue matcherTwo = new LazyValue(MatcherTwoInitializer.INSTANCE);
    public static final LazyValue matcherThree = new LazyValue(MatcherThreeInitializer.INSTANCE);
    public static final LazyValue matcherFour;
    public static final LazyValue matcherFive;

    static {
        MatcherInitializer fourth = MatcherInitializer.FOURTH;
        matcherFour = new LazyValue(fourth);
        MatcherInitializer fifth = MatcherInitializer.FIFTH;
        matcherFive = new LazyValue(fifth);
    }
}
