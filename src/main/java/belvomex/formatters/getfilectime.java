package belvomex.formatters;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Date;

import belvomex.RSBFormatter;
import belvomex.formatters.Formatters.DateFormatter;
import belvomex.formatters.Formatters.FormatterUtils;

public class getfilectime
  extends FormatterBase
  implements RSBFormatter
{
  public String info()
  {
    String text = "<rsb:info title='[rss:attr | " + FormatterUtils.formatterName(this) + "()]' desc='Returns the creation time of a file represented by the attribute value.'>" + "<ns prefix='Path'           name=http://www.belvomex.com/formatters/path />" + "<output desc='The creation time of a file.'/>" + "</rsb:info>";

    return text;
  }

  @Override
  public String format(String strInput, String[] parameters)
  {
    if (FormatterUtils.isEmpty(strInput)) return "";
    File f = new File(strInput);
    // The creation time where the file system keeps one. A missing file gives 0, the epoch, in the
    // sortable "s" pattern.
    long time = 0;
    try {
      time = Files.readAttributes(f.toPath(), BasicFileAttributes.class).creationTime().toMillis();
    } catch (IOException e) {
      // a missing file keeps 0
    }
    return new DateFormatter(new Date(time)).format("s");
  }
}
