/*
 * ExtractorsFactory whose single int, fixed at construction, picks which static factory method
 * builds the array on each createExtractors call. This lets one class stand in for many different
 * factories. The index is not range-checked.
 */
package app.media.extractor;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;
import com.google.android.exoplayer2.extractor.flac.FlacExtractor;
import com.google.android.exoplayer2.extractor.flv.FlvExtractor;
import com.google.android.exoplayer2.extractor.mkv.MatroskaExtractor;
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.extractor.mp4.FragmentedMp4Extractor;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.extractor.ogg.OggExtractor;
import com.google.android.exoplayer2.extractor.ts.Ac3Extractor;
import com.google.android.exoplayer2.extractor.ts.Ac4Extractor;
import com.google.android.exoplayer2.extractor.ts.AdtsExtractor;
import com.google.android.exoplayer2.extractor.ts.PsExtractor;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;
import com.google.android.exoplayer2.extractor.wav.WavExtractor;

public final class IndexedExtractorsFactory implements ExtractorsFactory {

  public final int index;

  public IndexedExtractorsFactory(int index) {
    this.index = index;
  }

  @Override
  public final Extractor[] createExtractors() {
    switch (this.index) {
      case 0:
        return AmrExtractor.a();
      case 1:
        return FlacExtractor.a();
      case 2:
        // Unlike the other branches, this one calls the static method on the ExtractorsFactory
        // interface itself.
        return ExtractorsFactory.a();
      case 3:
        return Ac3Extractor.a();
      case 4:
        return Ac4Extractor.a();
      case 5:
        return AdtsExtractor.a();
      case 6:
        return PsExtractor.a();
      case 7:
        return TsExtractor.a();
      case 8:
        return FlvExtractor.a();
      case 9:
        return MatroskaExtractor.a();
      case 10:
        return Mp3Extractor.a();
      case 11:
        return FragmentedMp4Extractor.a();
      case 12:
        // Mp4Extractor is reached through b, not through a as the other classes are.
        return Mp4Extractor.b();
      case 13:
        return OggExtractor.a();
      // Every index outside 0–13, negatives included, ends up here, for example 14 or -1.
      default:
        return WavExtractor.a();
    }
  }
}
