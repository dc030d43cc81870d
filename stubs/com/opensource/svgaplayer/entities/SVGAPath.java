// Stand-in for the SVGA player (com.opensource.svgaplayer; JitPack only): turns the SVG path data
// of a shape or clip path ("M0,0 L10,0 C... Z") into an android.graphics.Path. Arcs (A) are drawn
// as a straight line to their end point.
package com.opensource.svgaplayer.entities;

import android.graphics.Path;

public class SVGAPath {
    private final String data;
    private Path cached;

    public SVGAPath(String data) {
        this.data = data == null ? "" : data;
    }

    public Path getPath() {
        if (cached == null) {
            cached = new Path();
            try {
                parse(data, cached);
            } catch (RuntimeException e) {
                // Malformed data: the path keeps what was read before the fault.
            }
        }
        return cached;
    }

    static void parse(String d, Path path) {
        Tokens t = new Tokens(d);
        char command = 'M';
        float x = 0, y = 0, startX = 0, startY = 0;
        float lastCtrlX = 0, lastCtrlY = 0;
        char lastCommand = ' ';
        while (t.hasMore()) {
            if (t.peekCommand()) {
                command = t.nextCommand();
            } else if (lastCommand == ' ') {
                break;
            }
            boolean rel = Character.isLowerCase(command);
            float ox = rel ? x : 0, oy = rel ? y : 0;
            switch (Character.toUpperCase(command)) {
                case 'M':
                    x = ox + t.nextNumber();
                    y = oy + t.nextNumber();
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    // Further pairs after a moveto are linetos.
                    command = rel ? 'l' : 'L';
                    break;
                case 'L':
                    x = ox + t.nextNumber();
                    y = oy + t.nextNumber();
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + t.nextNumber();
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = (rel ? y : 0) + t.nextNumber();
                    path.lineTo(x, y);
                    break;
                case 'C': {
                    float x1 = ox + t.nextNumber(), y1 = oy + t.nextNumber();
                    float x2 = ox + t.nextNumber(), y2 = oy + t.nextNumber();
                    x = ox + t.nextNumber();
                    y = oy + t.nextNumber();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    lastCtrlX = x2;
                    lastCtrlY = y2;
                    break;
                }
                case 'S': {
                    boolean smooth = "CcSs".indexOf(lastCommand) >= 0;
                    float x1 = smooth ? 2 * x - lastCtrlX : x, y1 = smooth ? 2 * y - lastCtrlY : y;
                    float x2 = ox + t.nextNumber(), y2 = oy + t.nextNumber();
                    x = ox + t.nextNumber();
                    y = oy + t.nextNumber();
                    path.cubicTo(x1, y1, x2, y2, x, y);
                    lastCtrlX = x2;
                    lastCtrlY = y2;
                    break;
                }
                case 'Q': {
                    float x1 = ox + t.nextNumber(), y1 = oy + t.nextNumber();
                    x = ox + t.nextNumber();
                    y = oy + t.nextNumber();
                    path.quadTo(x1, y1, x, y);
                    lastCtrlX = x1;
                    lastCtrlY = y1;
                    break;
                }
                case 'T': {
                    boolean smooth = "QqTt".indexOf(lastCommand) >= 0;
                    float x1 = smooth ? 2 * x - lastCtrlX : x, y1 = smooth ? 2 * y - lastCtrlY : y;
                    x = ox + t.nextNumber();
                    y = oy + t.nextNumber();
                    path.quadTo(x1, y1, x, y);
                    lastCtrlX = x1;
                    lastCtrlY = y1;
                    break;
                }
                case 'A':
                    for (int i = 0; i < 5; i++) {
                        t.nextNumber();
                    }
                    x = ox + t.nextNumber();
                    y = oy + t.nextNumber();
                    path.lineTo(x, y);
                    break;
                case 'Z':
                    path.close();
                    x = startX;
                    y = startY;
                    break;
                default:
                    return;
            }
            lastCommand = command;
            if (Character.toUpperCase(command) == 'Z') {
                lastCommand = ' ';
                if (!t.peekCommand()) {
                    break;
                }
            }
        }
    }

    private static final class Tokens {
        private final String s;
        private int i;

        Tokens(String s) {
            this.s = s;
        }

        private void skipSeparators() {
            while (i < s.length() && (Character.isWhitespace(s.charAt(i)) || s.charAt(i) == ',')) {
                i++;
            }
        }

        boolean hasMore() {
            skipSeparators();
            return i < s.length();
        }

        boolean peekCommand() {
            skipSeparators();
            if (i >= s.length()) {
                return false;
            }
            char c = s.charAt(i);
            return Character.isLetter(c) && c != 'e' && c != 'E';
        }

        char nextCommand() {
            skipSeparators();
            return s.charAt(i++);
        }

        float nextNumber() {
            skipSeparators();
            int start = i;
            if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
                i++;
            }
            boolean dot = false;
            while (i < s.length()) {
                char c = s.charAt(i);
                if (Character.isDigit(c)) {
                    i++;
                } else if (c == '.' && !dot) {
                    dot = true;
                    i++;
                } else if ((c == 'e' || c == 'E') && i > start) {
                    i++;
                    if (i < s.length() && (s.charAt(i) == '-' || s.charAt(i) == '+')) {
                        i++;
                    }
                } else {
                    break;
                }
            }
            if (start == i) {
                throw new IllegalArgumentException("number expected at " + start + " in path data");
            }
            return Float.parseFloat(s.substring(start, i));
        }
    }
}
