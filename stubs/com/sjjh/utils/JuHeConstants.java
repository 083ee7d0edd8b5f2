// Stand-in for the JuHe SDK (a vendor's sign-in and billing SDK that no registry serves).
package com.sjjh.utils;

/** The kinds of role report that doJuHeSubmitGameData takes. */
public class JuHeConstants {

    public static final int JUHE_DATA_CREATE_ROLE = 1;

    public static final int JUHE_DATA_ROLE_LOGIN = 2;

    public static final int JUHE_DATA_ROLE_LEVELUP = 3;
}
