package solvato;

import java.util.UUID;

/**
 * Makes the ids of groups, tracks and history rows (32 hex digits, they go into VARCHAR columns).
 */
public final class IdGenerator
{
    private IdGenerator() {
    }

    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String nextId() {
        return IdGenerator.newId();
    }

    public static String generate() {
        return IdGenerator.newId();
    }
}
