// Part of the stand-in backend (not the real server): one user's state, kept in memory.
package com.lanvibex.stub.backend;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class UserState {

    public final int id;
    /** New until the new-user coins are claimed. */
    public boolean newUser = true;
    public int newUserCoins = 5000;
    public int coins;
    /** Cash in yuan. */
    public double cash;
    public String openid = "";
    private final Map<Class<?>, Object> parts = new HashMap<>();

    public UserState(int id) {
        this.id = id;
    }

    /** The state that one part of the backend keeps for this user, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type, Supplier<T> make) {
        return (T) parts.computeIfAbsent(type, k -> make.get());
    }
}
