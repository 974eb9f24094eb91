/*
 * Function object that ignores its Int argument and always returns -40.
 */
package animeinfo

@Suppress("NAME_SHADOWING", "KotlinInternalInJava")
@FunctionalInterface
internal class DefaultIntLambda : (Int) -> Int {

    override fun invoke(i: Int) = -40
}
