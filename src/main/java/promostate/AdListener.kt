/*
 * What the promoted-app slots remember for the session (kind 15 is the one shared by all
 * controllers): the promo each slot has picked, and the slots hidden because their promo got
 * installed. Nothing here is stored on disk.
 */
package promostate

import valtezo.Placement

class AdListener(val kind: Int) {
    val selectedPromoIds: MutableMap<Placement, String> = mutableMapOf()
    val hiddenSlots: MutableSet<Placement> = mutableSetOf()
}
