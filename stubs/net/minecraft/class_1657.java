/* Stand-in for Minecraft 1.20 (production names): PlayerEntity. */
package net.minecraft;

public class class_1657 {
}
