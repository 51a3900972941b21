/*
 * Function type whose invoke takes seven Object arguments, returning Object.
 */
package app.functions;

public interface ArgFunction7 extends kotlin.Function {
    Object invoke(Object obj, Object obj_2, Object obj_3, Object obj_4, Object obj_5, Object obj_6, Object obj_7);
}
