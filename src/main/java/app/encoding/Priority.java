/*
 * Three priority levels. Declaration order fixes their ordinals, with DEFAULT first.
 */
package app.encoding;

public enum Priority
{
    DEFAULT,
    VERY_LOW,
    HIGHEST;
}
