// Stand-in for QuickJS-wrapper's JSCallFunction: a Java function that scripts call as a global.
package com.whl.quickjs.wrapper;

public interface JSCallFunction {

    /** Arguments arrive as String, Double, Boolean or null; the result goes back the same way. */
    Object call(Object... args) throws Exception;
}
