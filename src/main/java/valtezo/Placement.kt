/*
 * Where a promoted app is shown: the home screen or the my-page screen. The values of
 * app/promotion/Placement.java, for the slots of ValteZo.
 */
package valtezo

import kotlinx.serialization.Serializable

@Serializable
enum class Placement { HOME, MYPAGE }
