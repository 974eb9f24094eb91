/*
 * Property reference callable as (T) -> V, with a getter of the same function type.
 */
package reflect.property

interface PropertyRef<T, V> : Property<V>, (T) -> V {
    interface Getter<T, V> : PropertyGetter, (T) -> V
    fun getter(): Getter<T, V>
}
