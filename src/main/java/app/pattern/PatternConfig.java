package app.pattern;

import android.graphics.Canvas;

/**
 * Settings shared by the patterns. canvas must be set before draw, and drawing is centred on its
 * width.
 */
public class PatternConfig {

    public Canvas canvas;

    public int count; // Количество колец

    public float radius; // радиус точки
    public float strokeWidth; // ширина обводки точки
    public float alphaFactor; // коэффициент прозрачности
    public float span; // дистанция радиуса от центра до самой дальней точки
    public float brightness; // яркость

}
