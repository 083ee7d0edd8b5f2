// Stand-in for the JuHe SDK (a vendor's sign-in and billing SDK that no registry serves).
package com.sjjh.callback;

public interface OnAppExitCallBack {

    /** The game shows its own exit prompt. */
    void GameExit();

    /** The channel's own exit prompt was shown. */
    void ChannelSDKExit();
}
