// Stands in for Matisse 0.4/0.5 com.zhihu.matisse.engine.impl.PicassoEngine (thumbnails through Picasso).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class PicassoEngine implements ImageEngine {
}
