/*
 * Reads a resource file and collects the double-quoted names in it into an array. The constructor
 * loads list.txt from the classpath root, so length and getAPIName work right after construction.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Stack;

public class APIs {
      //считывает имена API в строковый массив
      String[] apiNames;
     /**
      * Holds names in the order they are read, so popping returns them last-first.
      */
     Stack stack = new Stack();

    public APIs() {
        load("list.txt");
    }
    public int length(){
    return apiNames.length;
    }
    public String getAPIName(int index){
    return apiNames[index];
    }
    public void load(String fileName) {
        int count = 0;
        String s="";
          InputStream in =getClass().getResourceAsStream("/".concat(fileName));
          //Символьный поток для чтения
          InputStreamReader reader = new InputStreamReader(in);
         //Код считанного символа
         int c=0;
        try {

          //Читаем файл до конца..
          while ((c = reader.read()) != -1 ) {
            if (c==','){count++;}
            if (c=='\"'){
              while(true){
            //  Собираем имя между кавычками
              c=reader.read(); if (c=='\"')
              {stack.push(s);s="";break;}
              else { s=s.concat(String.valueOf((char) c));}
}
}
            }
        } catch (IOException ioe) {}
     // The array size is the number of commas read outside quotes, because the inner loop consumes
     // any commas inside quotes; that many names are popped into it.
     apiNames=new String[count];
      for (int i=0;i<count;i++) { apiNames[i]=stack.pop().toString();}
          }

}
