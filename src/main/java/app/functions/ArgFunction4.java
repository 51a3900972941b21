/*
 * Function type whose invoke takes four Object arguments, returning Object.
 */
package app.functions;

public interface ArgFunction4 extends kotlin.Function {
    Object invoke(Object obj, Object obj_2, Object obj_3, Object obj_4);
}
