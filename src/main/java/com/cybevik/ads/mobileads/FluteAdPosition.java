/*
 * Parses a JSON array of layout items into screen positions scaled to the given size, and gathers
 * them in one FluteAdPosition whose position map is keyed by item name. The result map holds that
 * object under the fixed key "audience-network", or the method returns null if any item fails to
 * parse.
 */
package com.cybevik.ads.mobileads;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FluteAdPosition {
    /**
     * Position is an inner, non-static class, so each instance is created through an enclosing
     * FluteAdPosition as p.new Position().
     */
    public class Position{
        public int scale;
        public String bgcolor;
        public double x;
        public double y;
        public double width;
        public double heigth;
        public int index;
        public int textSize;
        public String color;
        public String bgColor;
        public String name;
    }
    private String id;
    private String name;
    private Map<String, Position> positions;

    public static Map<String, FluteAdPosition> getFsAdPosition(String jsonArray, int w, int h, int pixel, float ratio) {
        Map<String, FluteAdPosition> map = new HashMap<String, FluteAdPosition>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            // One holder is shared by all items, and a later item with the same name replaces an
            // earlier one in pos.
            FluteAdPosition p = new FluteAdPosition();

            Map<String, Position>pos = new HashMap<String, Position>();
            Position position;
            for (int i = 0; i < array.length(); i++) {
                position = p.new Position();
                JSONObject item = array.getJSONObject(i);
                position.name = item.getString("name");
                // The canvas item carries only scale and bgcolor, with no coordinates or index.
                if (position.name != null && "canvas".equals(position.name) ) {
                    position.scale = item.getInt("scale");
                    position.bgcolor = item.getString("bgcolor");
                } else {

                    // With a positive size, portrait (h > w) scales horizontal values by w*ratio
                    // and otherwise by h*ratio, while vertical values use h*ratio*1.2 in both
                    // cases. Example: w=1080, h=1920, ratio=1, x=0.5, y=0.5 gives x=540 and
                    // y=1152.
                    if (w > 0 && h > 0) {
                        if (h > w) {
                            position.x = item.getDouble("x") * w * ratio;
                            position.y = item.getDouble("y") * h * ratio * 1.2;
                            position.width = item.getDouble("w") * w * ratio;
                            position.heigth = item.getDouble("h") * h * ratio * 1.2;
                        } else {
                            position.x = item.getDouble("x") * h * ratio;
                            position.y = item.getDouble("y") * h * ratio * 1.2;
                            position.width = item.getDouble("w") * h * ratio;
                            position.heigth = item.getDouble("h") * h * ratio * 1.2;
                        }
                    }else{
                        // Without a positive size, values are plain multiples of pixel, with no
                        // 1.2 factor.
                        position.x = item.getDouble("x") * pixel;
                        position.y = item.getDouble("y") * pixel;
                        position.width = item.getDouble("w") * pixel;
                        position.heigth = item.getDouble("h") * pixel;
                    }

                    // index is required, so a missing key throws and the whole parse returns null;
                    // textSize and color keep 0 and null when absent.
                    position.index = item.getInt("index");
                    if( item.has("textSize"))
                        position.textSize = item.getInt("textSize");

                    if( item.has("color"))
                        position.color = item.getString("color");
                    if( item.has("bgColor"))
                        position.bgcolor = item.getString("bgColor");
                }


                pos.put( position.name, position);
            }
            p.setPositions(pos);
            map.put("audience-network",p);
            }catch(Exception e){
                e.printStackTrace();
                return null;
            }
            return map;
    }
    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public Map<String, Position> getPositions() {
        return positions;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPositions(Map<String, Position> positions) {
        this.positions = positions;
    }

}
