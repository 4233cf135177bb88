package com.xw.repo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
   private R() {}
   public static final class attr {
     /**  Drawable 要显示在 第一个 位置和 清除按钮,语法：[left]|[top]|[right]|[bottom] left：左 top：顶 right：右 bottom：底
 <p>Must be a reference to another resource, in the form "<code>package:type:name</code>"
 or to a theme attribute in the form "<code>?[package:][type:]name</code>"
 or a simple resource form "<code>@[package:]type:name</code>"</p> */
     public static final int x_clearDrawable = 0x7f0402aa;
     /**  是否禁用清除按钮
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
     public static final int x_disableClear = 0x7f0402ab;
     /**  禁用 Emoji 表情，该属性无效！！！
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
     public static final int x_disableEmoji = 0x7f0402ac;
     /**  Drawable 要显示在 第一个 位置和 密码隐藏按钮
 <p>Must be a reference to another resource, in the form "<code>package:type:name</code>"
 or to a theme attribute in the form "<code>?[package:][type:]name</code>"
 or a simple resource form "<code>@[package:]type:name</code>"</p> */
     public static final int x_hidePwdDrawable = 0x7f0402ad;
     /**  输入内容的显示模式，注意：1、EditText 属性的 inputType 必须有效！！！2、优先级高；
 <ul>
 <li>"phone":手机，"###-####-####"</li>
 <li>"phone2":座机，"###-########"</li>
 <li>"date":日期，"####-##-##"</li>
 <li>"card":身份证，"##### ##### ##### #####"</li>
 <li>"bank":银行卡，"#### #### #### #### ###"</li>
 </ul>
 <p>Must be a reference to another resource, in the form "<code>package:type:name</code>"
 or to a theme attribute in the form "<code>?[package:][type:]name</code>"
 or a simple resource form "<code>@[package:]type:name</code>"</p> */
     public static final int x_pattern = 0x7f0402ae;
     /**  输入内容显示模式的，自动填充的字符。注意：若不设置，将使用字符 ' ' 作为分隔符
 <p>Must be one of the following constant values.</p>
 <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <colgroup align="left" />
 <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
 <tr><td><code>space</code></td><td>0</td><td>' '</td></tr>
 <tr><td><code>minus</code></td><td>1</td><td>'-'</td></tr>
 <tr><td><code>period</code></td><td>2</td><td>'.'</td></tr>
 <tr><td><code>colon</code></td><td>3</td><td>':'</td></tr>
 <tr><td><code>slash</code></td><td>4</td><td>'/'</td></tr>
 <tr><td><code>comma</code></td><td>5</td><td>','</td></tr>
 <tr><td><code>semicolon</code></td><td>6</td><td>';'</td></tr>
 <tr><td><code>underline</code></td><td>7</td><td>'_'</td></tr>
 <tr><td><code>left_parenthesis</code></td><td>8</td><td>'('</td></tr>
 <tr><td><code>right_parenthesis</code></td><td>9</td><td>')'</td></tr>
 <tr><td><code>vertical_bar</code></td><td>10</td><td>'|'</td></tr>
 <tr><td><code>x</code></td><td>11</td><td>'x'</td></tr>
 </table> */
     public static final int x_separator = 0x7f0402af;
     /**  Drawable 要显示在 第一个 位置和 密码显示按钮
 <p>Must be a reference to another resource, in the form "<code>package:type:name</code>"
 or to a theme attribute in the form "<code>?[package:][type:]name</code>"
 or a simple resource form "<code>@[package:]type:name</code>"</p> */
     public static final int x_showPwdDrawable = 0x7f0402b0;
     /**  是否启用密码可见切换功能，注意：EditText 属性的 inputType 必须有效
<p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</p> */
     public static final int x_togglePwdDrawableEnable = 0x7f0402b1;
   }
   public static final class drawable {
     /**  <p>For use with {@link android.content.Context#getResources(), Resources.getDrawable}, {@link android.content.res.Resources#getColor}, and {@link android.content.res.Resources#getDimension}
 </p> */
     public static final int x_et_svg_ic_clear_24dp = 0x7f0800d5;
     /**  <p>For use with {@link android.content.Context#getResources(), Resources.getDrawable}, {@link android.content.res.Resources#getColor}, and {@link android.content.res.Resources#getDimension}
 </p> */
     public static final int x_et_svg_ic_hide_password_24dp = 0x7f0800d6;
     /**  <p>For use with {@link android.content.Context#getResources(), Resources.getDrawable}, {@link android.content.res.Resources#getColor}, and {@link android.content.res.Resources#getDimension}
 </p> */
     public static final int x_et_svg_ic_show_password_24dp = 0x7f0800d7;
   }
   public static final class styleable {
     /** Attributes that can be used with a XEditText.
       <p>Includes the following attributes:</p>
       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>
       <tr><td><code>{@link #XEditText_x_clearDrawable com.xw.repo:x_clearDrawable}</code></td><td> Drawable 要显示在 第一个 位置和 清除按钮,语法：[left]|[top]|[right]|[bottom] left：左 top：顶 right：右 bottom：底</td></tr>
       <tr><td><code>{@link #XEditText_x_disableClear com.xw.repo:x_disableClear}</code></td><td> 是否禁用清除按钮</td></tr>
       <tr><td><code>{@link #XEditText_x_disableEmoji com.xw.repo:x_disableEmoji}</code></td><td> 禁用 Emoji 表情，该属性无效！！！</td></tr>
       <tr><td><code>{@link #XEditText_x_hidePwdDrawable com.xw.repo:x_hidePwdDrawable}</code></td><td> Drawable 要显示在 第一个 位置和 密码隐藏按钮</td></tr>
       <tr><td><code>{@link #XEditText_x_pattern com.xw.repo:x_pattern}</code></td><td> 输入内容的显示模式，注意：1、EditText 属性的 inputType 必须有效！！！2、优先级高；
 <ul>
 <li>"phone":手机，"###-####-####"</li>
 <li>"phone2":座机，"###-########"</li>
 <li>"date":日期，"####-##-##"</li>
 <li>"card":身份证，"##### ##### ##### #####"</li>
 <li>"bank":银行卡，"#### #### #### #### ###"</li>
 </ul></td></tr>
       <tr><td><code>{@link #XEditText_x_separator com.xw.repo:x_separator}</code></td><td> 输入内容显示模式的，自动填充的字符。注意：若不设置，将使用字符 ' ' 作为分隔符</td></tr>
       <tr><td><code>{@link #XEditText_x_showPwdDrawable com.xw.repo:x_showPwdDrawable}</code></td><td> Drawable 要显示在 第一个 位置和 密码显示按钮</td></tr>
       <tr><td><code>{@link #XEditText_x_togglePwdDrawableEnable com.xw.repo:x_togglePwdDrawableEnable}</code></td><td> 是否启用密码可见切换功能，注意：EditText 属性的 inputType 必须有效</td></tr>
       </table>
       @see #XEditText_x_clearDrawable
       @see #XEditText_x_disableClear
       @see #XEditText_x_disableEmoji
       @see #XEditText_x_hidePwdDrawable
       @see #XEditText_x_pattern
       @see #XEditText_x_separator
       @see #XEditText_x_showPwdDrawable
       @see #XEditText_x_togglePwdDrawableEnable
     */
     public static final int[] XEditText = {
       0x7f0402aa, 0x7f0402ab, 0x7f0402ac, 0x7f0402ad,
       0x7f0402ae, 0x7f0402af, 0x7f0402b0, 0x7f0402b1
     };
     /**
       <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_clearDrawable}
       attribute's value can be found in the {@link #XEditText} array.


  <p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
, or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>"
, or a simple resource form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"</p>
<p>This is a private symbol.</p>
@attr description
@attr name com.xw.repo:x_clearDrawable
     */
     public static final int XEditText_x_clearDrawable = 0;
     /**
       <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_disableClear}
       attribute's value can be found in the {@link #XEditText} array.


  <p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
  </p>
<p>This is a private symbol.</p>
@attr description
@attr name com.xw.repo:x_disableClear
     */
     public static final int XEditText_x_disableClear = 1;
     /**
       <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_disableEmoji}
       attribute's value can be found in the {@link #XEditText} array.


  <p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
  </p>
<p>This is a private symbol.</p>
@attr description
@attr name com.xw.repo:x_disableEmoji
     */
     public static final int XEditText_x_disableEmoji = 2;
     /**
       <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_hidePwdDrawable}
       attribute's value can be found in the {@link #XEditText} array.


  <p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
, or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>"
, or a simple resource form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"</p>
<p>This is a private symbol.</p>
@attr description
@attr name com.xw.repo:x_hidePwdDrawable
     */
     public static final int XEditText_x_hidePwdDrawable = 3;
     /**
       <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_pattern}
       attribute's value can be found in the {@link #XEditText} array.


  <p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
, or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>"
, or a simple resource form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"</p>
<p>This is a private symbol.</p>
@attr description
@attr name com.xw.repo:x_pattern
     */
     public static final int XEditText_x_pattern = 4;
     /**
       <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_separator}
       attribute's value can be found in the {@link #XEditText} array.


  <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>space</code></td><td>0</td><td>' '</td></tr>
<tr><td><code>minus</code></td><td>1</td><td>'-'</td></tr>
<tr><td><code>period</code></td><td>2</td><td>'.'</td></tr>
<tr><td><code>colon</code></td><td>3</td><td>':'</td></tr>
<tr><td><code>slash</code></td><td>4</td><td>'/'</td></tr>
<tr><td><code>comma</code></td><td>5</td><td>','</td></tr>
<tr><td><code>semicolon</code></td><td>6</td><td>';'</td></tr>
<tr><td><code>underline</code></td><td>7</td><td>'_'</td></tr>
<tr><td><code>left_parenthesis</code></td><td>8</td><td>'('</td></tr>
<tr><td><code>right_parenthesis</code></td><td>9</td><td>')'</td></tr>
<tr><td><code>vertical_bar</code></td><td>10</td><td>'|'</td></tr>
<tr><td><code>x</code></td><td>11</td><td>'x'</td></tr>
</table>
<p>This is a private symbol.</p>
@attr description
@attr name com.xw.repo:x_separator
     */
     public static final int XEditText_x_separator = 5;
     /**
       <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_showPwdDrawable}
       attribute's value can be found in the {@link #XEditText} array.


  <p>May be a reference to another resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
, or to a theme attribute in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>"
, or a simple resource form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"</p>
<p>This is a private symbol.</p>
@attr description
@attr name com.xw.repo:x_showPwdDrawable
     */
     public static final int XEditText_x_showPwdDrawable = 6;
     /**
       <p>This symbol is the offset where the {@link com.xw.repo.R.attr#x_togglePwdDrawableEnable}
       attribute's value can be found in the {@link #XEditText} array.


  <p>May be a boolean value, such as "<code>true</code>" or
"<code>false</code>".
  </p>
<p>This is a private symbol.</p>
@attr description
@attr name com.xw.repo:x_togglePwdDrawableEnable
     */
     public static final int XEditText_x_togglePwdDrawableEnable = 7;
   }
 }
