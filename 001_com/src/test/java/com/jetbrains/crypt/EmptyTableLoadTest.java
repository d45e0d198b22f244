package com.jetbrains.crypt;

import com.jetbrains.crypto.ecc.CurveMath;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The string tables of these classes are empty in the first commit, so their jobs stop when the class loads
 * (recorded in the README; the tables are left as they are).
 */
class EmptyTableLoadTest {
  @Test
  void configSectionParseStopsAtLoad() throws Exception {
    Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new ByteArrayInputStream("<section><item/></section>".getBytes(StandardCharsets.UTF_8)));
    Throwable error = assertThrows(ExceptionInInitializerError.class,
                                   () -> ConfigSection.parse(doc.getDocumentElement().getChildNodes(), 1L));
    assertInstanceOf(StringIndexOutOfBoundsException.class, error.getCause());
  }

  @Test
  void curveMathStopsAtLoad() {
    Throwable error = assertThrows(ExceptionInInitializerError.class,
                                   () -> CurveMath.isQuadraticResidue(BigInteger.valueOf(7), BigInteger.valueOf(3), 1L));
    assertInstanceOf(StringIndexOutOfBoundsException.class, error.getCause());
  }
}
