/*
 * Plain enum of three constants with no fields or behavior.
 */
package unnamed;

public enum CacheSource {
   SOURCE,
   TRANSFORMED,
   NONE;
}
