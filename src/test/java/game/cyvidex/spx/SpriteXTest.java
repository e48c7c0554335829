package game.cyvidex.spx;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GLFrame;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A small sprite "ship": image 7 (32 x 16, left half red, right half blue) cut in two tiles, by rects
 * and again as a grid; frame 0 shows the red tile, frame 1 the blue one and a shape; action 100
 * plays frames 0, 1 with delays, action 101 shows frame 1 alone.
 */
public class SpriteXTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	TextureAtlas atlas;
	// a sprite keeps the first batch it draws with
	SpriteBatch batch = new SpriteBatch();

	static byte[] sprite(int header, int version) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(header);
		out.writeByte(version);
		out.writeShort(1);			// image IDs
		out.writeShort(7);
		if (version == 12) {
			out.writeShort(32);		// image size
			out.writeShort(16);
		}
		out.writeShort(2);			// action IDs
		out.writeShort(100);
		out.writeShort(101);
		out.writeShort(2);			// tile sets
		out.writeByte(2);
		out.writeShort(7);
		out.writeShort(2);
		rect(out, 0, 0, 16, 16);
		rect(out, 16, 0, 32, 16);
		out.writeByte(1);			// the same halves as a grid
		out.writeShort(7);
		out.writeShort(16);
		out.writeShort(16);
		out.writeShort(2);
		out.writeShort(1);
		out.writeShort(2);			// frames
		for (int f = 0; f < 2; f++) {
			out.writeInt(0x10 + f);
			rect(out, 0, 0, 16, 16);
			out.writeShort(1 + f);
			out.writeByte(1);		// tile patch
			out.writeShort(0);
			out.writeShort(f);
			out.writeByte(0);
			out.writeShort(0);
			out.writeShort(0);
			if (f == 1) {
				out.writeByte(2);	// shape patch: a rect
				out.writeByte(1);
				out.writeByte(3);
				out.writeByte(0);
				out.writeInt(0xff00ff00);
				out.writeShort(2);
				out.writeShort(4);
				rect(out, -2, -3, 4, 5);
			}
			out.writeShort(1);
			rect(out, -8 + f, -4, 8, 4);
		}
		out.writeShort(2);			// actions
		out.writeByte(1);
		rect(out, -16, -8, 16, 8);
		out.writeShort(2);
		out.writeShort(0);
		out.writeShort(1);
		out.writeInt(10);
		out.writeInt(20);
		out.writeByte(2);
		rect(out, -1, -1, 1, 1);
		out.writeShort(1);
		out.writeShort(1);
		return bytes.toByteArray();
	}

	static void rect(DataOutputStream out, int x1, int y1, int x2, int y2) throws IOException {
		out.writeShort(x1);
		out.writeShort(y1);
		out.writeShort(x2);
		out.writeShort(y2);
	}

	static FileHandle file(String path, final byte[] data) {
		return new FileHandle(null, path) {
			public InputStream read() {
				return new ByteArrayInputStream(data);
			}
		};
	}

	@Before
	public void atlas() throws IOException {
		BufferedImage img = new BufferedImage(32, 16, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < 32; x++)
			for (int y = 0; y < 16; y++)
				img.setRGB(x, y, x < 16 ? 0xffff0000 : 0xff0000ff);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		final byte[] page = png.toByteArray();
		String pack = "ships.png\nformat: RGBA8888\nfilter: Nearest,Nearest\nrepeat: none\n"
				+ "ship\n  rotate: false\n  xy: 0, 0\n  size: 32, 16\n  orig: 32, 16\n  offset: 0, 0\n  index: -1\n";
		atlas = new TextureAtlas(file("ships.pack", pack.getBytes("UTF-8")), new FileHandle(null, "") {
			public FileHandle child(String name) {
				return file(name, page);
			}
		});
		final byte[] data = sprite(1397774387, 12);
		Gdx.files = path -> file(path, data);
	}

	@After
	public void files() {
		Gdx.files = null;
	}

	@Test
	public void loadsTilesFramesActionsAndCollides() throws IOException {
		InputStream in = new ByteArrayInputStream(sprite(1397774387, 12));
		SpriteX spx = SpriteX.LoadSpriteX(in);

		assertEquals(-1, in.read());
		assertArrayEquals(new short[] {32, 16}, spx.imageSizeTable);
		assertEquals(0, spx.tileSets[0].imageIndex);
		assertTrue(spx.tileSets[0].tiles[1].Equals(new SpxRect(16, 0, 32, 16)));
		assertEquals(2, spx.tileSets[1].tileCount);
		assertEquals(0x11, spx.frames[1].flagBits);
		assertEquals(1, ((SpxTilePatch) spx.frames[1].patches[0]).tileIndex);
		SpxShapePatch shape = (SpxShapePatch) spx.frames[1].patches[1];
		assertEquals(3, shape.shape);
		assertEquals(0xff00ff00, shape.color);
		assertArrayEquals(new short[] {-2, -3, 4, 5}, shape.params);
		assertTrue(spx.frames[0].collides[0].Equals(new SpxRect(-8, -4, 8, 4)));
		assertArrayEquals(new int[] {10, 20}, spx.actions[0].frameDelays);
		spx.NormalizeDelayTime(15);
		assertArrayEquals(new int[] {15, 30}, spx.actions[0].frameDelays);
		assertTrue(spx.actions[0].collide.Equals(new SpxRect(-16, -8, 16, 8)));
		assertSame(spx.actions[1], spx.GetActionFromID(101));
		assertArrayEquals(new short[] {1}, spx.actions[1].frameSequences);
		assertNull(spx.actions[1].frameDelays);
	}

	@Test
	public void wrongHeaderVersionOrShortFileGivesNull() throws IOException {
		assertNull(SpriteX.LoadSpriteX(new ByteArrayInputStream(sprite(0x33585053, 12))));
		assertNull(SpriteX.LoadSpriteX(new ByteArrayInputStream(sprite(1397774387, 13))));
		byte[] data = sprite(1397774387, 11);
		assertNull(SpriteX.LoadSpriteX(new ByteArrayInputStream(Arrays.copyOf(data, data.length - 30))));
	}

	@Test
	public void playsAnActionFramePerDelayUntilThePlayCountEnds() {
		SpxSprite s = new SpxSprite("data/", atlas, "ship");
		final List<Integer> events = new ArrayList<Integer>();
		s.SetListener((sprite, context, event) -> events.add(event));
		s.SetPlayCount(2);

		s.Play();
		assertTrue(s.IsPlay());
		int t = s.lastUpdateTime;
		// delay 50 plus the slot's own: 60 for slot 0, 70 for slot 1
		s.Update(t + 59);
		assertEquals(0, s.GetSequenceIndex());
		s.Update(t += 60);
		assertEquals(1, s.GetSequenceIndex());
		s.Update(t + 69);
		assertEquals(1, s.GetSequenceIndex());
		s.Update(t += 70);
		assertEquals(0, s.GetSequenceIndex());
		assertTrue(s.IsPlay());
		s.Update(t += 60);
		s.Update(t += 70);
		assertFalse(s.IsPlay());
		// Play() rests on the last slot
		assertEquals(1, s.GetSequenceIndex());
		assertEquals(Arrays.asList(1, 16, 16, 16, 16, 4), events);
	}

	@Test
	public void keepsItsFrameSlotAndBoundsAsItsStateChanges() {
		SpxSprite s = new SpxSprite("data/", atlas, "ship");
		// no override image is set yet
		assertNull(s.GetImageFromID(7));
		assertNull(s.GetImageFromIndex(0));
		// the frame spans x 0..16, y 0..16 below the sprite's point
		s.SetPosition(100, 200);
		s.GetFrameRect();
		assertTrue(s.GetFrameRect().Equals(new SpxRect(100, 200, 116, 184)));
		// mirrored, it spans x 84..100 around the same point
		s.SetTransform(2);
		assertTrue(s.GetFrameRect().Equals(new SpxRect(100, 200, 84, 184)));
		// action 100 collides over x 84..116, y 192..208
		assertFalse(s.CollideTest(120, 200, 10, 10));
		// 50 of slot 0's 60 ms pass before a pause; after it, 15 more are enough
		s.Play();
		s.lastUpdateTime -= 50;
		s.Pause();
		s.Pause();
		s.Update(SPX3.GetTimeMillis() + 15);
		assertEquals(1, s.GetSequenceIndex());
		// slot 1 of action 100 is past the end of action 101
		s.SetActionFromID(101);
		assertEquals(1, s.GetSequenceFrameIndex());
	}

	@Test
	public void drawsTheFrameTileWhereTheSpriteIsAndAsItIsMirrored() throws IOException {
		SpxSprite s = new SpxSprite("data/", atlas, "ship");
		s.SetPosition(100, 200);
		// the tile spans x 0..16, y 0..16 below the sprite's point: stage y 184..200, frame y 600..616
		assertEquals(0xffff0000, paint(s).getRGB(108, 608));

		s.NextFrame();
		s.SetTransform(2);
		BufferedImage img = paint(s);
		assertEquals(0xff0000ff, img.getRGB(92, 608));
		assertEquals(0, img.getRGB(108, 608));
	}

	BufferedImage paint(SpxSprite s) throws IOException {
		return paint(() -> s.draw(batch, 1));
	}

	BufferedImage paint(Runnable draw) throws IOException {
		GLFrame frame = new GLFrame(480, 800);
		batch.begin();
		draw.run();
		batch.end();
		File png = tmp.newFile();
		frame.save(png);
		return ImageIO.read(png);
	}

	@Test
	public void drawsRegionsAndShapesAsTheirTransformSays() throws IOException {
		final List<String> shapes = new ArrayList<String>();
		final AndroidGdxGraphics g = new AndroidGdxGraphics() {
			public void DrawArc(int x1, int y1, int x2, int y2, int from, int to, int color, int mode) {
				shapes.add("arc");
			}

			public void DrawPie(int x1, int y1, int x2, int y2, int from, int to, int color, int mode) {
				shapes.add("pie");
			}
		};
		SpxShapePatch pie = new SpxShapePatch();
		pie.shape = 10;
		pie.vertexCount = 2;
		pie.params = new short[] {0, 0, 8, 8, 0, 90};
		pie.DrawPatch(null, new SpxSprite("data/", atlas, "ship"), g, null, 0, 0);
		assertEquals(Arrays.asList("pie"), shapes);

		// Each region spans x 100..132 and 16 up (red left, blue right) unless turned; turns left
		// on the image by the draws at x 300 must not carry on.
		g.SetContext(batch);
		final Sprite img = new Sprite(atlas.findRegion("ship"));
		BufferedImage out = paint(() -> {
			g.DrawRegion(img, 0, 0, 32, 16, 5, 300, 0, 20);
			g.DrawRegion(img, 0, 0, 32, 16, 2, 100, 200, 20);
			g.DrawRegion2(img, 0, 0, 32, 16, 5, 300, 0, 32, 16, 0, 20);
			g.DrawRegion2(img, 0, 0, 32, 16, 2, 100, 400, 32, 16, 0, 20);
			// the angle adds to transform 5's quarter turn back to upright
			g.DrawRegion2(img, 0, 0, 32, 16, 5, 100, 300, 32, 16, 90, 20);
		});
		// mirrored ones show blue at their left, the upright one red
		assertEquals(0xff0000ff, out.getRGB(104, 592));
		assertEquals(0xff0000ff, out.getRGB(104, 392));
		assertEquals(0xffff0000, out.getRGB(104, 492));
	}

	@Test
	public void combinedTransformsMatchOneAfterTheOther() {
		for (int a = 0; a < 8; a++) {
			for (int b = 0; b < 8; b++) {
				SpxRect r = new SpxRect(3, 5, 10, -20);
				r.Transform(b);
				r.Transform(a);
				int[] v = {3, 5, 10, -20};
				SPX3.TransformVertex(v, 0, 4, SPX3.SPX_TRANSFORM_TABLE[a][b]);
				assertTrue(r.Equals(new SpxRect(v[0], v[1], v[2], v[3])));
			}
		}
		// Rotate90A, Rotate90D (on screen, data y down), MirrorH, MirrorV as matrices
		int[][] ops = {{0, 1, -1, 0}, {0, -1, 1, 0}, {-1, 0, 0, 1}, {1, 0, 0, -1}};
		SpxSprite s = new SpxSprite("data/", atlas, "ship");
		for (int t = 0; t < 8; t++) {
			for (int k = 0; k < 4; k++) {
				SpxRect r = new SpxRect(10, 0, 0, 7);
				r.Transform(t);
				int[] m = ops[k];
				s.SetTransform(t);
				if (k == 0) s.Rotate90A();
				if (k == 1) s.Rotate90D();
				if (k == 2) s.MirrorH();
				if (k == 3) s.MirrorV();
				SpxRect c = new SpxRect(10, 0, 0, 7);
				c.Transform(s.GetTransform());
				assertTrue(c.Equals(new SpxRect(m[0] * r.x1 + m[1] * r.y1, m[2] * r.x1 + m[3] * r.y1,
						m[0] * r.x2 + m[1] * r.y2, m[2] * r.x2 + m[3] * r.y2)));
			}
		}
	}
}
