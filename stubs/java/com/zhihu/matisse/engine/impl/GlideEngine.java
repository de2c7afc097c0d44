// Stands in for Matisse 0.4/0.5 com.zhihu.matisse.engine.impl.GlideEngine (thumbnails through Glide).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
