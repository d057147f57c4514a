/*
 * Describes a callable member's signature and modifiers, invoked by position through call or by
 * map through callBy.
 */
package reflect

interface Callable2<R> : Annotated{

    val name: String
    val parameters : List<Any>
    val returnType: TypeInfo

    val visibility: Visibility?
     val typeParameters: List<Any>
    val isAbstract: Boolean
    val isFinal: Boolean
    val isOpen: Boolean
    val isSuspend: Boolean
    fun call(vararg p:Any?): R

    fun callBy(args: Map<Any, Any?>): R
}
