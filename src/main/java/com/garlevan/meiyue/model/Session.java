/*
 * Single shared holder of the token, session id and user type, created on the first getInstance
 * call.
 */
package com.garlevan.meiyue.model;

public class Session {

    private static Session instance;

    private String token;
    private String sessionId;
    private int userType;

    private Session() {
    }

    /**
     * Synchronized so that concurrent first calls create just one instance; the getters and
     * setters take no lock.
     */
    public static synchronized Session getInstance() {
        if (instance == null) {
            instance = new Session();
        }
        return instance;
    }

    public String getToken() {
        return this.token;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
