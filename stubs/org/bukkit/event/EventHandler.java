// Stand-in for Spigot 1.8.8.
package org.bukkit.event;

/**
 * Has no priority or ignoreCancelled.
 */
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
