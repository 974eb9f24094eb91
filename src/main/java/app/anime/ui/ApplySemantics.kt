/*
 * Forwards each receiver, with the stored semanticsProps, to m2.z_2.a.
 */
package app.anime.ui

internal class ApplySemantics(
    private val semanticsProps: m2.x_2,
) : (t1.z_2) -> Unit {
    override fun invoke(receiver: t1.z_2) {
        m2.z_2.a(receiver, semanticsProps)
    }
}
