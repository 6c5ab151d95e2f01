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
    /** Prizes drawn and not yet claimed, by serial id (scratch/saveDruckLuck). */
    public final Map<Integer, Integer> prizes = new HashMap<>();
    private int nextSerial = 1;
    private final Map<Class<?>, Object> parts = new HashMap<>();

    public UserState(int id) {
        this.id = id;
    }

    /** Keeps a drawn prize until it is claimed; returns its serial id. */
    public int issuePrize(int coins) {
        prizes.put(nextSerial, coins);
        return nextSerial++;
    }

    /** The state that one part of the backend keeps for this user, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T part(Class<T> type, Supplier<T> make) {
        return (T) parts.computeIfAbsent(type, k -> make.get());
    }
}
