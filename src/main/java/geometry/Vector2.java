/*
 * Mutable 2D point or vector with public float x and y.
 */
package geometry;

public class Vector2 {

    public float x;
    public float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
    
}
