/*
 * Float helpers for 2D points: degree-to-radian conversion, Euclidean distance, and swinging one
 * point's distance around another.
 */
package geometry;

public abstract class VectorMath {

    public static float toRadians(float degrees) {
        return (float)(degrees * Math.PI / 180);
    }
    
    /**
     * Example: start (0,0), end (3,4) and rotation 90 give a distance of 5 and about (0,5). end
     * only sets the radius; the angle is measured from the +x axis.
     */
    public static Vector2 offsetPoint(Vector2 start, Vector2 end, float rotation) {
        
        float dist = distance(start, end);
        double radians = VectorMath.toRadians(rotation);
        float cos = (float)Math.cos(radians);
        float sin = (float)Math.sin(radians);
        
        return new Vector2(start.x + cos * dist, start.y + sin * dist);
        
    }

    public static float distance(Vector2 a, Vector2 b) {
        float dx = b.x - a.x;
        float dy = b.y - a.y;
        return (float)Math.sqrt(dx*dx + dy*dy);
        
    }

}
