package app.login4

/** Supplies the view model owner: the host activity for kind 0, the fragment itself otherwise. */
class ActivityProvider(val owner: LoginFragment, val kind: Int) : Function0<Any> {
    /**
     * Kind 0 scopes the view model to the activity, so it is shared across its fragments.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return owner.requireActivity()
            }
            else -> return owner
        }
    }
}
