// Stand-in for the Cocos2d-x engine, which no registry serves.
package org.cocos2dx.lib;

public class Cocos2dxHelper {

    /** There is no GL thread without the engine, so the task runs at once. */
    public static void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
