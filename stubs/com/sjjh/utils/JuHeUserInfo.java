// Stand-in for the JuHe SDK (a vendor's sign-in and billing SDK that no registry serves).
package com.sjjh.utils;

/** The user that a login gives. */
public class JuHeUserInfo {

    private final String channel_userid;

    private final String channel_id;

    private final String juhe_token;

    private final String juhe_userid;

    public JuHeUserInfo(String channel_userid, String channel_id, String juhe_token,
            String juhe_userid) {

        this.channel_userid = channel_userid;
        this.channel_id = channel_id;
        this.juhe_token = juhe_token;
        this.juhe_userid = juhe_userid;
    }

    public String getChannel_userid() {
        return channel_userid;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public String getJuhe_token() {
        return juhe_token;
    }

    public String getJuhe_userid() {
        return juhe_userid;
    }
}
