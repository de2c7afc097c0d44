// Stands in for Matisse 0.4/0.5 com.zhihu.matisse.engine.ImageEngine: the thumbnail loader a pick is given. The
// stand-in picker shows no thumbnails, so it asks nothing of it.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
