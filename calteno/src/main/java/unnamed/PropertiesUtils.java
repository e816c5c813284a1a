/*
 * Fills a Properties object from strings. putPairs walks a flat key, value, key, value array and
 * sends each pair to putIfValid, which skips the pair when CommonUtils2 rejects its key or its
 * value.
 */
package unnamed;

import java.util.Properties;

/**
 * Properties util.
 *
 */

public class PropertiesUtils {

  /** Puts key/value pairs; existing keys are overridden. */
  public static Properties putPairs(Properties properties, String... keyValuePairs) {
    DebugAsserts.assertTrue(properties != null);
    DebugAsserts.assertTrue(keyValuePairs != null);
    DebugAsserts.assertTrue(keyValuePairs.length > 0);
    DebugAsserts.assertWithMessage("length should be even", keyValuePairs.length % 2 == 0);
    int index = 0;
    // Six entries give three passes, pairing indexes 0-1, 2-3 and 4-5. With an odd length, the
    // last entry is never read.
    for (int i = 0; i < keyValuePairs.length / 2; i++) {
      putIfValid(properties, keyValuePairs[index], keyValuePairs[index + 1]);
      index += 2;
    }
    return properties;
  }

  /** 给Properties 添加值, 需要保证key和value有效. */
  public static void putIfValid(Properties properties, String key, String value) {
    DebugAsserts.assertTrue(properties != null);
    if (!CommonUtils2.isNotEmpty(key) || !CommonUtils2.isNotEmpty(value)) {
      return;
    }
    properties.setProperty(key, value);
  }
}
