/*
 * Checks VehicleUtil's helpers: createModel for ids 1 to 11 against the engine type list with null
 * outside it, toHex widths, rotateText, and AES decryption of hex input.
 */
package com.weltatia.miadvancedlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VehicleUtilTest {

  @Test
  public void createModelGivesTheElevenModelsOfTheListInOrderAndNullOutside() {
    String[] names = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.engine_type_names);

    assertEquals(11, names.length);
    for (int id = 1; id <= 11; id++) {
      // Model names may hold line breaks, which the list shows as spaces.
      assertEquals(names[id - 1], VehicleUtil.createModel(id).getModelName().replace('\n', ' '));
    }
    assertNull(VehicleUtil.createModel(0));
    assertNull(VehicleUtil.createModel(12));
  }

  @Test
  public void toHexPadsWithZerosAndNeverTruncates() {
    // Width is a minimum: 255 at width 4 gives 00ff, and 0x12345 at width 2 keeps all five digits.
    assertEquals("00ff", VehicleUtil.toHex(255, 4));
    assertEquals("12345", VehicleUtil.toHex(0x12345, 2));
  }

  @Test
  public void rotateTextTurnsLettersAndDigitsAndUndoesItself() {
    // Letters move 13 places and digits 5, so A gives N, 0 gives 5 and 4 gives 9, and doing it
    // twice restores the text.
    assertEquals("Nop Zab-5609.", VehicleUtil.rotateText("Abc Mno-0154."));
    assertEquals("Abc Mno-0154.", VehicleUtil.rotateText(VehicleUtil.rotateText("Abc Mno-0154.")));
  }

  @Test
  public void decryptAesGivesNullForInputThatCannotDecrypt() {
    // 32 hex digits make 16 bytes, one AES block; short or non-hex input gives null instead of an
    // exception.
    assertNotNull(VehicleUtil.decryptAes("00112233445566778899aabbccddeeff"));
    assertNull(VehicleUtil.decryptAes(null));
    assertNull(VehicleUtil.decryptAes("0011"));
    assertNull(VehicleUtil.decryptAes("zz112233445566778899aabbccddeeff"));
    // decryptAndTrim is expected to throw NullPointerException where decryptAes gives null.
    assertThrows(NullPointerException.class, () -> VehicleUtil.decryptAndTrim("0011"));
  }
}
