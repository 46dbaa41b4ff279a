// Part of the Amap map stand-in: draws one polyline over the MapView.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

final class LineView extends View {
    private final AMap map;
    private final PolylineOptions options;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    LineView(Context context, AMap map, PolylineOptions options) {
        super(context);
        this.map = map;
        this.options = options;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(options.getWidth());
        paint.setColor(options.getColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<LatLng> points = options.getPoints();
        if (points.isEmpty()) return;
        Path path = new Path();
        Point start = map.toScreenLocation(points.get(0));
        path.moveTo(start.x, start.y);
        // Starting with a line to the first point makes a one-point line a dot (round caps).
        for (LatLng latLng : points) {
            Point point = map.toScreenLocation(latLng);
            path.lineTo(point.x, point.y);
        }
        canvas.drawPath(path, paint);
    }
}
