/*
 * Combines PropertyRef and Property under both type parameters, adding no members.
 */
package reflect.property

interface MutableProperty<T, V> : PropertyRef<T, V>, Property<V> {
}
